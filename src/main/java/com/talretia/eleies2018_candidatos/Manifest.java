/*
 * Exposes the app's custom permission name as a string constant for use in code.
 */
package com.talretia.eleies2018_candidatos;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.talretia.eleies2018_candidatos.permission.C2D_MESSAGE";
  }
}
