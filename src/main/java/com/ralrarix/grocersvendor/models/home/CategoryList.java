package com.ralrarix.grocersvendor.models.home;

/** Body of the unused CategoryResponse. */
public class CategoryList {
}
