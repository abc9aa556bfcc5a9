/*
 * Gson type token that keeps the generic type ArrayList<CategoryModel> for deserializing category
 * lists.
 */
package m.sanook.com.widget.readpageHybridWidget

import com.google.gson.reflect.TypeToken
import m.sanook.com.model.CategoryModel

class CategoryListTypeToken : TypeToken<ArrayList<CategoryModel>>()
