package com.ralrarix.grocersvendor.models.productlist_new;

/** A variant image; the code reads no fields of it. */
public class VariantImage {
}
