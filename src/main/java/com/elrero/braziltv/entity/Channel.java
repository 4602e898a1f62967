/*
 * Read-only holder pairing a channel's display name with its URL; it exposes only getters.
 */
package com.elrero.braziltv.entity;

public class Channel
{
    private String channelName;

    private String channelUrl;

    public String getChannelName()
    {
        return channelName;
    }

    public String getChannelUrl()
    {
        return channelUrl;
    }
}
