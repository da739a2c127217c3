/*
 * Dagger factory that builds a new GeoIpProvider on every get() or newGeoIpProvider() call, while
 * create() always returns the same shared factory.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import dagger.internal.Factory;

public final class GeoIpProvider_Factory implements Factory<GeoIpProvider> {
  private static final eu.ralravik.RalraVik_cz.view.event.summary.GeoIpProvider_Factory INSTANCE = new eu.ralravik.RalraVik_cz.view.event.summary.GeoIpProvider_Factory();

  @Override
  public GeoIpProvider get() {
    return new GeoIpProvider();
  }

  public static eu.ralravik.RalraVik_cz.view.event.summary.GeoIpProvider_Factory create() {
    return INSTANCE;
  }

  public static GeoIpProvider newGeoIpProvider() {
    return new GeoIpProvider();
  }
}
