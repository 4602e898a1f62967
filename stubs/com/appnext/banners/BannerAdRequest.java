// Stand-in for the Appnext SDK's banner load request.
package com.appnext.banners;

public class BannerAdRequest {
}
