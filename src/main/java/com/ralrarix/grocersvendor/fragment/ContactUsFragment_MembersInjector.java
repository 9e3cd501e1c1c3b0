/*
 * Dagger members injector for ContactUsFragment. For each fragment passed in, it takes one
 * ContactUsScreenPresenter from its provider and assigns it to the fragment's package-visible
 * mainPresenter field.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.contactus.ContactUsScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactUsFragment_MembersInjector implements MembersInjector<ContactUsFragment> {
  private final Provider<ContactUsScreenPresenter> mainPresenterProvider;

  public ContactUsFragment_MembersInjector(
      Provider<ContactUsScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<ContactUsFragment> create(
      Provider<ContactUsScreenPresenter> mainPresenterProvider) {
    return new ContactUsFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(ContactUsFragment instance) {
    // Each call asks the provider again, so injecting two fragments makes two lookups.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(ContactUsFragment instance,
      ContactUsScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
