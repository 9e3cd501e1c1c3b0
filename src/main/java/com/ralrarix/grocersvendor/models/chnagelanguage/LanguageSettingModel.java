/*
 * Plain bean with no Gson keys, filled by setters and read back by getters. All four fields start
 * null until they are set.
 */
package com.ralrarix.grocersvendor.models.chnagelanguage;

/** A language choice in the settings list; isSelected is "true"/"false". */
public class LanguageSettingModel {

    private String id;
    private String languageName;
    private String languagePrefix;
    /**
     * isSelected is kept as a String, so checks must compare text such as "true". A value that was
     * never set is null, not false.
     */
    private String isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getLanguagePrefix() {
        return languagePrefix;
    }

    public void setLanguagePrefix(String languagePrefix) {
        this.languagePrefix = languagePrefix;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
