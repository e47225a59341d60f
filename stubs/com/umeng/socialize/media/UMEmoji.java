// Stand-in for Umeng U-Share's com.umeng.socialize.media.UMEmoji (an emoji to share); the tree only names the type.
package com.umeng.socialize.media;

public class UMEmoji {
}
