package com.ralrarix.grocersvendor.models;

/** push_notify reply; the code reads nothing from it. */
public class NotificationResponse {
}
