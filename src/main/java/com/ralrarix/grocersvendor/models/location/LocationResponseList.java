package com.ralrarix.grocersvendor.models.location;

/** Body of the unused LocationResponseData. */
public class LocationResponseList {
}
