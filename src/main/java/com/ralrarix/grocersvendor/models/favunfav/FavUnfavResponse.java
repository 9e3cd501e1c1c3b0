/*
 * Maps the wishlist toggle reply. success, is_favourite and messages all arrive as strings, so
 * callers compare text. The key is "messages", plural, unlike the "message" key used by other
 * replies.
 */
package com.ralrarix.grocersvendor.models.favunfav;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** wishlist_item_add_remove reply, read at the top level. */
public class FavUnfavResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("is_favourite")
    @Expose
    private String isFavourite;
    @SerializedName("messages")
    @Expose
    private String messages;

    public String getSuccess() {
        return success;
    }

    public String getIsFavourite() {
        return isFavourite;
    }

    public String getMessages() {
        return messages;
    }
}
