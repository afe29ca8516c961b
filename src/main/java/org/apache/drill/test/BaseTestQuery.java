package org.apache.drill.test;

/**
 * Base class of query tests.
 */
public class BaseTestQuery {
}
