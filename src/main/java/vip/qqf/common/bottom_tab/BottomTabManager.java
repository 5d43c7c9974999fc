/*
 * Process-wide singleton that forwards a tab value to one registered OnBottomTabClick listener.
 * Callers register through observer and push values with putValue.
 */
package vip.qqf.common.bottom_tab;

import android.text.TextUtils;

public class BottomTabManager {

    private static final BottomTabManager instance = new BottomTabManager();
    private OnBottomTabClick listen;

    private BottomTabManager(){
    }
    public static BottomTabManager getInstance(){
        return instance;
    }



    /**
     * Only the first listener is kept. Later calls are ignored silently until removeObserver
     * clears the slot.
     */
    public void observer(OnBottomTabClick listen){
        if(this.listen == null){
            this.listen = listen;
        }
    }
    /**
     * Null or empty values, and values sent with no listener registered, are dropped. The callback
     * runs on the caller's thread.
     */
    public void putValue(String value){
        if(!TextUtils.isEmpty(value)){
            if(listen != null){
                listen.onClick(value);
            }
        }
    }

    public void removeObserver(){
        this.listen = null;
    }
}
