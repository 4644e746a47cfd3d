/* Stand-in for the Kanas analytics SDK's page event (see com.kwai.kanas.Kanas). */
package com.kwai.kanas.interfaces;

import android.os.Bundle;

public final class Page {
    public String eventId = "";
    public String name;
    public Bundle params;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "Page{name=" + name + ", eventId=" + eventId + ", params=" + params + "}";
    }

    public static final class Builder {
        private final Page page = new Page();

        public Builder eventId(String eventId) { page.eventId = eventId; return this; }
        public Builder name(String name) { page.name = name; return this; }
        public Builder params(Bundle params) { page.params = params; return this; }

        public Page build() {
            if (page.name == null || page.name.isEmpty()) {
                throw new IllegalArgumentException("page name is empty");
            }
            return page;
        }
    }
}
