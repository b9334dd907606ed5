package com.mm.myplatfo.data.dataobject.markers;

/**
 * The default isLiked in DefaultImpls just mirrors getCustomerLikeStatus.
 */
public interface Likable {

     int getLikeCount();
     boolean getCustomerLikeStatus();
     boolean isLiked();

    final class DefaultImpls {
        public static boolean isLiked(Likable item){
            return  item.getCustomerLikeStatus();
        }
    }
}
