package org.apache.drill.exec;

/**
 * Capabilities of this build; the version is the ordinal of the LAST_CAPABILITY marker.
 */
public class DrillCapabilities {

  public enum Capabilities {
    OPTIMIZED_DUP_VALUES_VECTOR_V1,
    // Stays last: new capabilities go before it.
    LAST_CAPABILITY
  }

  public static int getDrillCapabilitiesVersion() {
    return Capabilities.LAST_CAPABILITY.ordinal();
  }
}
