// Library-internal copies moved out of src/main/java/app/data/channel/LibraryRegistry.java unchanged; not compiled.
import K1.t;
import T3.P_2;
import T3.n_2;
import android.view.View;
import androidx.recyclerview.widget.I;
import androidx.recyclerview.widget.K_2;
import androidx.recyclerview.widget.i0_2;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import o2.m_2;
import v2.o_2;
import v2.p_2;

    public LibraryRegistry(p_2 registry) {
        first = new HashMap<>(registry.a);
        second = new HashMap<>(registry.b);
    }

    public LibraryRegistry(n_2 call, T3.h_2 callback) {
        this.second = call;
        this.first = callback;
    }

    public LibraryRegistry(I helper) {
        this.first = helper;
        i0_2 bounds = new i0_2();
        bounds.a = 0;
        second = bounds;
    }

    public LibraryRegistry(x3.f_2 first, f3.i_2 second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 4 gives plain HashMaps; any other kind gives LinkedHashMaps, which still pass the
     * HashMap casts in the register methods because LinkedHashMap extends HashMap.
     */
    public LibraryRegistry(int kind) {
        switch (kind) {
            case 4:
                first = new HashMap<>();
                second = new HashMap<>();
                return;
            default:
                first = new LinkedHashMap<>();
                second = new LinkedHashMap<>();
                return;
        }
    }

    /**
     * The unchecked cast lets a checked GeneralSecurityException leave a method that has no throws
     * clause; it never returns, and callers write throw rethrow(...) only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Wraps this, the stored callback, the response and code 4 in a t and passes it to d.execute;
     * b does the same with the error and code 5.
     */
    @Override // T3.h_2
    public void a(T3.e_2 call, P_2 response) {
        ((n_2) second).d.execute(new t(this, (T3.h_2) first, response, 4));
    }

    @Override // T3.h_2
    public void b(T3.e_2 call, Throwable error) {
        ((n_2) second).d.execute(new t(this, (T3.h_2) first, error, 5));
    }

    public View findViewInRange(int start, int end, int preferredBoundsFlag, int acceptableBoundsFlag) {
        I helper = (I) this.first;

        int start2;
        int end2;

        int start3 = helper.d();
        int end3 = helper.c();

        // Steps toward end and stops before it: start 0, end 3 visits 0, 1, 2; start 3, end 0
        // visits 3, 2, 1; equal bounds visit nothing and return null.
        int next = end > start ? 1 : -1;

        start2 = start;
        end2 = end;
        View acceptableMatch = null;

        for (; start2 != end2; start2 += next) {
            View view;
            switch (helper.a) {
                default:
                    view = ((K_2) helper.b).t(start2);
                    break;
            }
            int childStart = helper.b(view);
            int childEnd = helper.a(view);

            // The one i0_2 is overwritten for each child, so two scans on the same instance must
            // not overlap.
            i0_2 bounds = (i0_2) this.second;
            bounds.b = start3;
            bounds.c = end3;
            bounds.d = childStart;
            bounds.e = childEnd;

            // A preferred match returns at once, while an acceptable match only replaces the
            // previous one, so the last acceptable child in scan order wins; a flag of 0 skips its
            // test.
            if (preferredBoundsFlag != 0) {
                bounds.a = preferredBoundsFlag;
                if (bounds.a()) {
                    return view;
                }
            }
            if (acceptableBoundsFlag != 0) {
                bounds.a = acceptableBoundsFlag;
                acceptableMatch = bounds.a() ? view : acceptableMatch;
            }
        }

        return acceptableMatch;
    }

    public boolean isViewInBounds(View view) {
        I helper = (I) this.first;

        int start3 = helper.d();
        int end3 = helper.c();

        int childStart = helper.b(view);
        int childEnd = helper.a(view);

        // fixed flag mask 0x6003
        int boundsFlag = 24579;

        i0_2 bounds = (i0_2) this.second;
        bounds.b = start3;
        bounds.c = end3;
        bounds.d = childStart;
        bounds.e = childEnd;
        bounds.a = boundsFlag;
        return bounds.a();
    }

    public final void registerPrimitiveConstructor(v2.n_2 constructor) {
        try {
            // Entries are keyed by constructor.a together with w2.g_2.class; registering an object
            // equal in both directions again is a no-op, and the map keeps the first one.
            final o_2 fromKeyType = new o_2(constructor.a, w2.g_2.class);
            final HashMap constructorsByType = (HashMap) this.first;

            if (constructorsByType.containsKey(fromKeyType)) {
                final v2.n_2 existingConstructor = (v2.n_2) constructorsByType.get(fromKeyType);
                if (!existingConstructor.equals(constructor) || !constructor.equals(existingConstructor)) {
                    throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + fromKeyType);
                }
            } else {
                constructorsByType.put(fromKeyType, constructor);
            }
        } catch (final Throwable th) {
            throw rethrow(th);
        }
    }

    public final void registerPrimitiveWrapper(m_2 wrapper) {
        try {
            if (wrapper != null) {
                final Class inputClass = wrapper.c();
                final HashMap wrappersByClass = (HashMap) this.second;
                if (wrappersByClass.containsKey(inputClass)) {
                    final m_2 existingWrapper = (m_2) wrappersByClass.get(inputClass);
                    if (!existingWrapper.equals(wrapper) || !wrapper.equals(existingWrapper)) {
                        throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + inputClass);
                    }
                } else {
                    wrappersByClass.put(inputClass, wrapper);
                }
            } else {
                throw new NullPointerException("wrapper must be non-null");
            }
        } catch (final Throwable th) {
            throw rethrow(th);
        }
    }
