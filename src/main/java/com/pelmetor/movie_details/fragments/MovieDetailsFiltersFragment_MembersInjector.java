/*
 * Sets MovieDetailsFiltersFragment's filterPresenter from a Provider, calling get() once per
 * injected fragment. Whether fragments share a presenter therefore depends on what the provider
 * returns.
 */
package com.pelmetor.movie_details.fragments;

import com.pelmetor.common.contracts.filter.SaveFilterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieDetailsFiltersFragment_MembersInjector
    implements MembersInjector<MovieDetailsFiltersFragment> {
  private final Provider<SaveFilterPresenter> filterPresenterProvider;

  public MovieDetailsFiltersFragment_MembersInjector(
      Provider<SaveFilterPresenter> filterPresenterProvider) {
    // This check only runs when JVM assertions are enabled.
    assert filterPresenterProvider != null;
    this.filterPresenterProvider = filterPresenterProvider;
  }

  public static MembersInjector<MovieDetailsFiltersFragment> create(
      Provider<SaveFilterPresenter> filterPresenterProvider) {
    return new MovieDetailsFiltersFragment_MembersInjector(filterPresenterProvider);
  }

  @Override
  public void injectMembers(MovieDetailsFiltersFragment instance) {
    // A null target is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.filterPresenter = filterPresenterProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check on the instance.
   */
  public static void injectFilterPresenter(
      MovieDetailsFiltersFragment instance, Provider<SaveFilterPresenter> filterPresenterProvider) {
    instance.filterPresenter = filterPresenterProvider.get();
  }
}
