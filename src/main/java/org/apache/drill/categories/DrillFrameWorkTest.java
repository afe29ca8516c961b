package org.apache.drill.categories;

/**
 * Marks framework tests for JUnit's @Category.
 */
public interface DrillFrameWorkTest {
}
