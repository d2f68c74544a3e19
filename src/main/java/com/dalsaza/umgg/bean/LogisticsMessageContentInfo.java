/*
 * Serializable pair of one tracking line and its update time, both plain strings that stay null
 * until set.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;

public class LogisticsMessageContentInfo  implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String logisticsTrack;
    /**
     * The time is kept as text, so sorting or parsing it falls to the caller.
     */
    private String logisticsTrackUpdateTime;
    public String getLogisticsTrack() {
        return logisticsTrack;
    }
    public void setLogisticsTrack(String logisticsTrack) {
        this.logisticsTrack = logisticsTrack;
    }
    public String getLogisticsTrackUpdateTime() {
        return logisticsTrackUpdateTime;
    }
    public void setLogisticsTrackUpdateTime(String logisticsTrackUpdateTime) {
        this.logisticsTrackUpdateTime = logisticsTrackUpdateTime;
    }
    
}
