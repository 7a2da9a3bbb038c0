/*
 * Empty package-private class declaring no fields, constructors or methods.
 */
package se.zalvivex.omt.interchange;

class SwitchesHelper1
{
}
