/*
 * Read-only configuration holder grouping cross-promotion package and image strings, interstitial
 * and banner strings with their ids, an ads-active flag and the channel list. It has only getters
 * and the default constructor.
 */
package com.elrero.braziltv.entity;

import java.util.List;

public class PanelEntity
{
    private String crossPackage;

    private String crossImage;

    private String interstitials;

    private String intersId;

    private String banners;

    private String bannersId;

    private boolean activeAds;

    private List<Channel> canales;

    public String getCrossPackage()
    {
        return crossPackage;
    }

    public String getCrossImage()
    {
        return crossImage;
    }

    public String getInterstitials()
    {
        return interstitials;
    }

    public String getBanners()
    {
        return banners;
    }

    public String getIntersId()
    {
        return intersId;
    }

    public String getBannersId()
    {
        return bannersId;
    }

    public boolean isActiveAds()
    {
        return activeAds;
    }

    public List<Channel> getCanales()
    {
        // Returns the stored list itself, not a copy; it is null if the field was never set.
        return canales;
    }
}
