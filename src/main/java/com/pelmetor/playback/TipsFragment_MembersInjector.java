/*
 * Fills the four injectable fields of a TipsFragment from Dagger providers. The constructor, or
 * create, stores one provider per field. injectMembers then asks each provider for a value and
 * writes it into the fragment. The static inject methods set one field from a provider passed in
 * by the caller. Each get() runs once per injection, so whether the fragment shares an instance
 * with other objects depends on how each provider is scoped.
 */
package com.pelmetor.playback;

import com.pelmetor.common.session.AppStorage;
import com.pelmetor.common.session.PurchaseRepository;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.session.VideoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipsFragment_MembersInjector implements MembersInjector<TipsFragment> {
  private final Provider<PurchaseRepository> purchaseRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<VideoRepository> videoRepoProvider;

  public TipsFragment_MembersInjector(
      Provider<PurchaseRepository> purchaseRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<VideoRepository> videoRepoProvider) {  
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and fails later at get().
    assert purchaseRepoProvider != null;
    this.purchaseRepoProvider = purchaseRepoProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
    assert appStorageProvider != null;
    this.appStorageProvider = appStorageProvider;
    assert videoRepoProvider != null;
    this.videoRepoProvider = videoRepoProvider;
  }

  @Override
  public void injectMembers(TipsFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order; if one provider throws, the fields after it keep
    // their earlier values.
    instance.purchaseRepo = purchaseRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
    instance.appStorage = appStorageProvider.get();
    instance.videoRepo = videoRepoProvider.get();
  }

  public static MembersInjector<TipsFragment> create(
      Provider<PurchaseRepository> purchaseRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<VideoRepository> videoRepoProvider) {  
    return new TipsFragment_MembersInjector(
        purchaseRepoProvider, userRepoProvider, appStorageProvider, videoRepoProvider);
  }

  /**
   * These per-field setters skip the null check that injectMembers does, so a null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectPurchaseRepo(
      TipsFragment instance, Provider<PurchaseRepository> purchaseRepoProvider) {
    instance.purchaseRepo = purchaseRepoProvider.get();
  }

  public static void injectUserRepo(
      TipsFragment instance, Provider<UserRepository> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }

  public static void injectAppStorage(
      TipsFragment instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }

  public static void injectVideoRepo(
      TipsFragment instance, Provider<VideoRepository> videoRepoProvider) {
    instance.videoRepo = videoRepoProvider.get();
  }
}
