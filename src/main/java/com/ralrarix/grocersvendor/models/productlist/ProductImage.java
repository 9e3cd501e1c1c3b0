package com.ralrarix.grocersvendor.models.productlist;

/** A product image; the code reads no fields of it. */
public class ProductImage {
}
