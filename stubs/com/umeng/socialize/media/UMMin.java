// Stand-in for Umeng U-Share's com.umeng.socialize.media.UMMin (a mini program to share); the tree only names the type.
package com.umeng.socialize.media;

public class UMMin {
}
