/*
 * Declares a runtime-retained javax.inject scope annotation for marking scoped bindings and
 * components.
 */
package com.ralrarix.grocersvendor.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomScope {
}
