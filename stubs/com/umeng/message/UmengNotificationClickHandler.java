// Stand-in for Umeng push's UmengNotificationClickHandler: handles taps on push notifications, of which none arrive here.
package com.umeng.message;

public class UmengNotificationClickHandler {
}
