// Stand-in for the Open Measurement SDK's ad session (the OMID build is not served): keeps the views
// registered as friendly obstructions with their purpose.
package com.iab.omid.library.adcolony.adsession;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdSession {
    public final Map<View, FriendlyObstructionPurpose> friendlyObstructions = new LinkedHashMap<>();

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        if (view == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
        // Ignores detailedReason, which OMID validates and stores.
        friendlyObstructions.put(view, purpose);
    }
}
