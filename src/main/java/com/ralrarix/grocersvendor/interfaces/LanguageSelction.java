package com.ralrarix.grocersvendor.interfaces;

import com.ralrarix.grocersvendor.models.chnagelanguage.LanguageSettingModel;

/**
 * Callback from the language list: the row the user tapped.
 */
public interface LanguageSelction {

    void onClickCheack(LanguageSettingModel languageSettingModel);
}
