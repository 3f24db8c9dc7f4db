package app.ui;

import api.BtiApiService;
import app.data.channel.ChannelDao;
import app.dialogs.CloseIcons;
import app.identity.LicenseManager;
import app.identity.LicenseRepository;
import app.util.Unit;
import n3.Function0;
import n3.Function2;

/**
 * Composer lambda for two screens. Each constructor fixes kind and the types held in first,
 * second, third and onSelect, and invoke casts them back the same way.
 */
public final class DispatchLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function0 onAction;
    public final b3.c_2 onSelect;
    public final int flags;

    /**
     * Kind 1 stores api, sessionStore and cache, which are read back as the ActivationDialog
     * arguments.
     */
    public DispatchLambda(LicenseManager api, BtiApiService sessionStore, LicenseRepository cache, Function0 action, Function0 secondaryAction, int flags) {
        this.kind = 1;
        this.first = api;
        this.second = sessionStore;
        this.third = cache;
        this.onAction = action;
        this.onSelect = secondaryAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        switch (this.kind) {
            case 0: {
                N.m_2 composer = (N.m_2) composerObj;
                ((Integer) changed).getClass();
                int updateChangedFlags = N.d_2.Z(this.flags | 1);
                Function0 action = this.onAction;
                n3.f_2 content = (n3.f_2) this.onSelect;
                // Passes first, third, second in that order, matching heroUrl, settings and name
                // as the second constructor stores them. onSelect must be an n3.f_2 here.
                a.a_2.d((String) this.first, (ChannelDao) this.third, (String) this.second, action, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                N.m_2 composer = (N.m_2) composerObj;
                ((Integer) changed).intValue();
                int updateChangedFlags = N.d_2.Z(this.flags | 1);
                // In this branch onSelect must be a Function0.
                CloseIcons.ActivationDialog((LicenseManager) this.first, (BtiApiService) this.second, (LicenseRepository) this.third, this.onAction, (Function0) this.onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0 puts name into second and settings into third, the reverse of their parameter order.
     */
    public DispatchLambda(String heroUrl, ChannelDao settings, String name, Function0 onBack, n3.f_2 onItemClick, int flags) {
        this.kind = 0;
        this.first = heroUrl;
        this.third = settings;
        this.second = name;
        this.onAction = onBack;
        this.onSelect = onItemClick;
        this.flags = flags;
    }
}
