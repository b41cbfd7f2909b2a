/*
 * Replacement for the host's network library: told, on the main thread, how a request goes.
 */
package com.velralio.framework.netmid.response;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;

public interface IResponseCallback {

    void onTaskPost(ElongRequest request, IResponse<?> response);

    void onTaskError(ElongRequest request, NetFrameworkError error);

    void onTaskTimeoutMessage(ElongRequest request);

    void onTaskReady(ElongRequest request);

    void onTaskDoing(ElongRequest request);

    void onTaskCancel(ElongRequest request);
}
