/*
 * Creates BodyMeasurementRepositoryImpl instances for injection by resolving a
 * BodyMeasurementService from its provider and passing it to the repository constructor.
 */
package com.belvarex.weight.bodymeasurement.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BodyMeasurementRepositoryImpl_Factory implements Factory<BodyMeasurementRepositoryImpl> {
  private final Provider<BodyMeasurementService> bodyMeasurementServiceProvider;

  public BodyMeasurementRepositoryImpl_Factory(
      Provider<BodyMeasurementService> bodyMeasurementServiceProvider) {
    this.bodyMeasurementServiceProvider = bodyMeasurementServiceProvider;
  }

  @Override
  public BodyMeasurementRepositoryImpl get() {
    // A new repository is constructed on every get, and this factory adds no caching and no null
    // check on the result.
    return newInstance(bodyMeasurementServiceProvider.get());
  }

  /**
   * create wraps a service provider in this factory, while newInstance builds a repository
   * directly from an already resolved service.
   */
  public static BodyMeasurementRepositoryImpl_Factory create(
      Provider<BodyMeasurementService> bodyMeasurementServiceProvider) {
    return new BodyMeasurementRepositoryImpl_Factory(bodyMeasurementServiceProvider);
  }

  public static BodyMeasurementRepositoryImpl newInstance(
      BodyMeasurementService bodyMeasurementService) {
    return new BodyMeasurementRepositoryImpl(bodyMeasurementService);
  }
}
