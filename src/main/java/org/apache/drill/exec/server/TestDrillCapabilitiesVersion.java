package org.apache.drill.exec.server;

import org.apache.drill.categories.DrillFrameWorkTest;
import org.apache.drill.exec.DrillCapabilities;
import org.apache.drill.exec.DrillCapabilities.Capabilities;
import org.apache.drill.test.BaseTestQuery;
import org.junit.Test;
import org.junit.experimental.categories.Category;

import static org.junit.Assert.assertEquals;

/**
 * Makes sure the last capability version hasn't changed without us knowing.
 */
@Category(DrillFrameWorkTest.class)
public class TestDrillCapabilitiesVersion extends BaseTestQuery {

  @Test
  public void testCapabilities() throws Exception {
    // This test should be updated after a new capability has been added.
    assertEquals(0, Capabilities.OPTIMIZED_DUP_VALUES_VECTOR_V1.ordinal());
    // Ordinal 1 means exactly one capability precedes the LAST_CAPABILITY marker.
    assertEquals(1, Capabilities.LAST_CAPABILITY.ordinal());
    // The reported version equals LAST_CAPABILITY's ordinal, so inserting a capability before it
    // raises the version.
    assertEquals(Capabilities.LAST_CAPABILITY.ordinal(), DrillCapabilities.getDrillCapabilitiesVersion());
  }
}
