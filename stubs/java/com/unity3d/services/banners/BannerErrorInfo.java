// Stand-in for the Unity Ads SDK: why a banner failed; banners here always fill.
package com.unity3d.services.banners;

public class BannerErrorInfo {
}
