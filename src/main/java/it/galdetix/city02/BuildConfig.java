package it.galdetix.city02;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
