package com.ralrarix.grocersvendor.models.bannerlist;

/** Body of the unused BannerResponse. */
public class BannerResponseData {
}
