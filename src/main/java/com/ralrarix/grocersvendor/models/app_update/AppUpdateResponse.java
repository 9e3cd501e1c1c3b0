package com.ralrarix.grocersvendor.models.app_update;

/**
 * appDetails reply.
 */
public class AppUpdateResponse {
}
