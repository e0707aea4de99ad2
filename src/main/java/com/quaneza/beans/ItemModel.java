/*
 * Declares no members, so every instance is stateless and interchangeable.
 */
package com.quaneza.beans;

public class ItemModel {
}
