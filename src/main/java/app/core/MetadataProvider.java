/*
 * Each a() call builds a new MetadataHolder from sF.do__2 applied to the wrapped provider.
 */
package app.core;

import app.core.sF;
import app.core.tF;

public final class MetadataProvider implements tF {
    public final tF<Executors2> provider;

    public MetadataProvider(tF<Executors2> provider2) {
        this.provider = provider2;
    }

    @Override
    public final Object a() {
        return new MetadataHolder(sF.do__2(this.provider));
    }
}
