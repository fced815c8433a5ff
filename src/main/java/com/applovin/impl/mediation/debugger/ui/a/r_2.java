/*
 * An empty final class that declares no fields or methods.
 */
package com.applovin.impl.mediation.debugger.ui.a;

public final class r_2
{
}
