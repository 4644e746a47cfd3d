/*
 * Stand-in for the web container SDK's launch description (com.kwai.yoda.model.LaunchModel),
 * which no registry serves: the page address a container activity opens, with its title. It
 * travels in the intent extra "model".
 */
package com.kwai.yoda.model;

import java.io.Serializable;

public class LaunchModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String url;
    private final String title;

    private LaunchModel(Builder builder) {
        this.url = builder.url;
        this.title = builder.title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private final String url;
        private String title = "";

        public Builder(String url) {
            this.url = url;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public LaunchModel build() {
            return new LaunchModel(this);
        }
    }
}
