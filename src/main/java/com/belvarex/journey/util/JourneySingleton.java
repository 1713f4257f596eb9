/*
 * Keeps one process-wide unread message count in a lazily created singleton. getInstance and
 * logout lock on the class, while the getter and setter are not synchronized.
 */
package com.belvarex.journey.util;

public class JourneySingleton {

    private static JourneySingleton sMyObject;
    private int mUnreadMessageCount = 0;

    private JourneySingleton(){}

    public static synchronized JourneySingleton getInstance(){
        if(null == sMyObject){
            sMyObject = new JourneySingleton();
        }
        return sMyObject;
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.mUnreadMessageCount = unreadMessageCount;
    }

    /**
     * Resets the shared count to zero, creating the instance first if none exists yet.
     */
    public static synchronized void logout() {
        JourneySingleton instance = JourneySingleton.getInstance();
        instance.mUnreadMessageCount = 0;
    }
}
