CREATE TABLE Categories (Id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, thumb TEXT);
CREATE TABLE Foods (Id INTEGER PRIMARY KEY AUTOINCREMENT, cate_id INTEGER, name TEXT, thumb TEXT,
    instructions TEXT, description TEXT, favourite INTEGER NOT NULL DEFAULT 0, search_content TEXT);
CREATE TABLE Menu (Id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, name_1 TEXT, last_date TEXT);
CREATE TABLE MenuDetails (Id INTEGER PRIMARY KEY AUTOINCREMENT, menu_id INTEGER, food_id INTEGER);
CREATE TABLE MyFoods (Id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, description TEXT, image_path TEXT, name_1 TEXT);
CREATE TABLE Schedule (Id INTEGER PRIMARY KEY AUTOINCREMENT, menu_id INTEGER, m_datetime TEXT, note TEXT);
INSERT INTO Categories (Id, name, thumb) VALUES
    (1, 'Main Dishes', 'category_1.jpg'),
    (2, 'Soups', 'category_2.jpg'),
    (3, 'Desserts', 'category_3.jpg');
INSERT INTO Foods (Id, cate_id, name, thumb, instructions, description, search_content) VALUES
    (1, 1, 'Chicken Adobo', 'default.jpg', 'Simmer the chicken in vinegar, soy sauce, garlic and bay leaves for 40 minutes.', 'A tangy chicken stew, the best known dish of the islands.', 'chicken adobo'),
    (2, 1, 'Lechón Kawali', 'default.jpg', 'Boil the pork belly until tender, dry it, then deep fry until crisp.', 'Crispy fried pork belly served with liver sauce.', 'lechon kawali'),
    (3, 1, 'Kare-Kare', 'default.jpg', 'Stew oxtail with ground peanuts and toasted rice, add vegetables at the end.', 'Oxtail in a thick peanut sauce, eaten with shrimp paste.', 'kare-kare'),
    (4, 2, 'Sinigang na Baboy', 'default.jpg', 'Boil pork ribs with tamarind, tomatoes and onions, then add the greens.', 'A sour tamarind soup with pork and vegetables.', 'sinigang na baboy'),
    (5, 2, 'Tinolang Manok', 'default.jpg', 'Saute ginger and garlic, add chicken and water, then green papaya and chili leaves.', 'A light ginger chicken soup.', 'tinolang manok'),
    (6, 2, 'Canh đậu hũ', 'default.jpg', 'Simmer soft tofu in a clear broth with spring onions.', 'A mild tofu soup for cold days.', 'canh dau hu'),
    (7, 3, 'Leche Flan', 'default.jpg', 'Whisk egg yolks with condensed milk, pour over caramel and steam for 30 minutes.', 'A rich caramel custard.', 'leche flan'),
    (8, 3, 'Halo-Halo', 'default.jpg', 'Layer sweet beans, fruit and jelly, top with shaved ice, milk and ube.', 'A cold dessert of many layers.', 'halo-halo'),
    (9, 3, 'Bibingka', 'default.jpg', 'Bake rice flour batter with coconut milk in banana leaves.', 'A soft rice cake for Christmas mornings.', 'bibingka');
