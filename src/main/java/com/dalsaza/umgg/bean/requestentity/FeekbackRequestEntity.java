/*
 * Carries feedback text, which defaults to an empty string; the accessors name the property
 * "feekback" while the field is feekbackContent.
 */
package com.dalsaza.umgg.bean.requestentity;

public class FeekbackRequestEntity extends BaseRequestEntity
{

    private String feekbackContent = "";

    public String getFeekback()
    {
        return feekbackContent;
    }

    public void setFeekback(String feekback)
    {
        this.feekbackContent = feekback;
    }

}
