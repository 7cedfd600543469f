// Stand-in for Tencent Sonic's SonicSessionClient (com.tencent.sonic.sdk): the page side of a Sonic session.
package com.tencent.sonic.sdk;

public abstract class SonicSessionClient {
}
