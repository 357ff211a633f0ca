package it.galdetix.city01;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
