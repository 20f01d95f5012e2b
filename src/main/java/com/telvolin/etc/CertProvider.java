package com.telvolin.etc;

/**
 * Supplier of the certificates that the app holds for its certificate jobs. App keeps one in
 * App.certProvider; nothing asks it for anything, so it has no members.
 */
public class CertProvider
{
    public CertProvider()
    {
    }
}
