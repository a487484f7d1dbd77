/*
 * Stores the full-screen video ad ID passed from SAGdtCommon; showFullVideo only writes a log
 * line, and isFullVideoAvailable always returns false.
 */
package com.lorvevel.adgdt;

import android.annotation.SuppressLint;

public class SAGdtFullVideo {

    @SuppressLint("StaticFieldLeak")
    private static SAGdtFullVideo m_instance;

    private String mFullVideoID;

    public static SAGdtFullVideo instance(){
        if(m_instance == null){
            m_instance = new SAGdtFullVideo();
        }

        return m_instance;
    }

    void initFullVideo(final String fullVideoID){
        SAGdtCommon.instance().log("SAGdtFullVideo initFullVideo " + fullVideoID);
        // Each call overwrites the previous ID.
        this.mFullVideoID = fullVideoID;
    }

    void showFullVideo(){
        SAGdtCommon.instance().log("SAGdtFullVideo "+"showFullVideo");
    }

    boolean isFullVideoAvailable(){
        SAGdtCommon.instance().log("SAGdtFullVideo "+"isFullVideoAvailable NO");
        return false;
    }

}
