/*
 * Declares two callbacks: deletion by id and type, and resume.
 */
package com.nortarel.loseweight.custom;

public interface SavedPlaceAdapterCallingInterface {
   void handleDelete(String id_place , String type_place);
   void  handleOnResume();
}
