package com.kwai.component.serviceloader.factory;

/** Makes an instance of a service implementation class. */
public interface IFactory {
    <T> T create(Class<T> implClass) throws Exception;
}
