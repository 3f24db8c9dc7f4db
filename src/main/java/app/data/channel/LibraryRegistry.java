package app.data.channel;

import K1.t;

import T3.P_2;
import T3.n_2;

import android.view.View;

import androidx.recyclerview.widget.I;
import androidx.recyclerview.widget.K_2;
import androidx.recyclerview.widget.i0_2;

import com.ralbedex.playerpro.data.local.BtiDatabase_Impl;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import o2.m_2;

import v2.o_2;
import v2.p_2;

/**
 * Holds two untyped slots whose meaning depends on which constructor built the instance. Each
 * method casts them back, so calling a method meant for a different constructor fails with
 * ClassCastException.
 */
public final class LibraryRegistry implements T3.h_2 {
    public final Object first;
    public final Object second;

    public LibraryRegistry(BtiDatabase_Impl database) {
        this.first = database;
        new T1.DaoAdapter(database, 8);
        this.second = new T1.DaoStatement(database, 24);
    }
}
