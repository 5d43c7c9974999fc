// Stand-in for Umeng push's UmengMessageHandler: handles push messages, of which none arrive here.
package com.umeng.message;

public class UmengMessageHandler {
}
