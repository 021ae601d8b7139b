// Stand-in for the Open Measurement SDK's obstruction purpose (the OMID build is not served).
package com.iab.omid.library.adcolony.adsession;

public enum FriendlyObstructionPurpose {
    /**
     * Only OTHER; OMID also has VIDEO_CONTROLS, CLOSE_AD and NOT_VISIBLE.
     */
    OTHER
}
